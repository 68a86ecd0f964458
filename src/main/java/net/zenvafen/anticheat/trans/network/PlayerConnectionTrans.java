/*
 * Replaces the server-side player connection's disconnect and simple-signal handling, letting only
 * one fixed player name use operator actions and broadcasting a warning when others try some of
 * them. The constructor wires the connection to its network manager and player, then clears
 * Minecraft's dev-mode flags by reflection. c(String) tears the connection down at most once,
 * guarded by the flag b, and handleSimpleSignal dispatches each Packet85SimpleSignal by its type,
 * replying through b(Packet) or sendChatToPlayer where needed.
 */
package net.zenvafen.anticheat.trans.network;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.AchievementList;
import net.minecraft.Block;
import net.minecraft.ChatMessage;
import net.minecraft.Chunk;
import net.minecraft.ChunkCoordIntPair;
import net.minecraft.Connection;
import net.minecraft.DedicatedServer;
import net.minecraft.Entity;
import net.minecraft.EntityArrow;
import net.minecraft.EntityExperienceOrb;
import net.minecraft.EntityItem;
import net.minecraft.EntityLiving;
import net.minecraft.EntityPhaseSpider;
import net.minecraft.EntityPlayer;
import net.minecraft.EntityStatsDump;
import net.minecraft.EnumChatFormat;
import net.minecraft.EnumConsciousState;
import net.minecraft.EnumSignal;
import net.minecraft.INetworkManager;
import net.minecraft.IntHashMap;
import net.minecraft.ItemStack;
import net.minecraft.Minecraft;
import net.minecraft.Packet;
import net.minecraft.Packet255KickDisconnect;
import net.minecraft.Packet85SimpleSignal;
import net.minecraft.PlayerChunkMap;
import net.minecraft.PlayerConnection;
import net.minecraft.RaycastCollision;
import net.minecraft.Slot;
import net.minecraft.SlotResult;
import net.minecraft.StatisticList;
import net.minecraft.World;
import net.minecraft.WorldServer;
import net.minecraft.bcw;
import net.minecraft.server.MinecraftServer;
import net.zenvafen.fml.asm.annotations.Link;
import net.zenvafen.fml.asm.annotations.Marker;
import net.zenvafen.fml.asm.annotations.Transform;

@Transform(PlayerConnection.class)
public class PlayerConnectionTrans extends Connection {
    @Link
    private final INetworkManager a;

    @Link
    private final EntityPlayer c;

    @Link
    private final MinecraftServer d;

    /**
     * Set true once c(String) has run, so later disconnect calls do nothing.
     */
    @Link
    private boolean b;

    @Link
    private IntHashMap r;

    public PlayerConnectionTrans(MinecraftServer minecraftServer, INetworkManager networkManager, EntityPlayer player) {
        this.d = minecraftServer;
        this.a = networkManager;
        // Registers this connection with the network manager before the player is stored and
        // linked back to it through player.a.
        networkManager.a(this);
        this.c = player;
        this.r = new IntHashMap();
        player.a = castTo(this);
        // Clear the dev mode flags so dev-only features stay disabled
        try {
            // Passing null as the target needs both fields to be static; if a field is missing or
            // access is denied, a stack trace is printed and the connection still finishes
            // construction.
            Field in_dev_mode = Minecraft.class.getDeclaredField("in_dev_mode");
            in_dev_mode.setAccessible(true);
            in_dev_mode.set(null, false);
            Field dev_mode_key_exists = Minecraft.class.getDeclaredField("dev_mode_key_exists");
            dev_mode_key_exists.setAccessible(true);
            dev_mode_key_exists.set(null, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unchecked, erased cast: the real check happens at the assignment, so this can be stored in
     * player.a whatever type that field declares, and a mismatch throws ClassCastException there.
     */
    @SuppressWarnings("unchecked")
    private static <T> T castTo(Object object) {
        return (T)object;
    }

    @Marker
    public boolean a() {
        return false;
    }

    @Marker
    public INetworkManager getNetManager() {
        return null;
    }

    @Marker
    public void b(Packet packet) {
    }

    /**
     * Disconnects the player with the message. Bed state is captured before l() runs, the kick
     * packet is sent before the network manager's d() is called, and b is set last so every later
     * call is a no-op.
     */
    public void c(String message) {
        if (!this.b) {
            this.c.is_disconnecting_while_in_bed = this.c.inBed();
            this.c.l();
            b(new Packet255KickDisconnect(message, MinecraftServer.isPlayerHostingGame(this.c)));
            this.a.d();
            // Tournament players leave without the public leave message or the auxiliary log line.
            if (!this.c.isZevimrgvInTournament()) {
                this.d.af().a(ChatMessage.b("multiplayer.player.left", new Object[] { this.c.ay() }).a(EnumChatFormat.o));
                this.d.getAuxLogAgent().a("Player " + this.c.ay() + " left server at (" + this.c.U + "," + this.c.V + "," + this.c.W + ")");
            }
            this.d.af().e(this.c);
            this.b = true;
        }
    }

    /**
     * Dispatches on the signal type through one if/else chain. world is cast to WorldServer before
     * any branch, so a player whose world is not a WorldServer throws ClassCastException for every
     * signal.
     */
    public void handleSimpleSignal(Packet85SimpleSignal packet) {
        EnumSignal signal_type = packet.signal_type;
        WorldServer world = (WorldServer)this.c.q;
        if (signal_type == EnumSignal.achievement_unlocked) {
            // Achievements are logged only when d.V() is true.
            if (this.d.V())
                DedicatedServer.logAchievement(this.c, StatisticList.a(packet.getInteger()));
        } else if (signal_type == EnumSignal.increment_stat_for_this_world_only) {
            this.c.incrementStatForThisWorldOnServer(packet.getInteger());
        } else if (signal_type == EnumSignal.crafting_completed) {
            Slot slot = this.c.bp.a(0);
            if (slot instanceof SlotResult) {
                ItemStack item_stack = slot.d();
                slot.a(this.c, item_stack);
                // The client's number is clamped at zero before negating, so 3 gives s(-3) and -5
                // gives s(0).
                this.c.s(-Math.max(packet.getInteger(), 0));
            }
        } else if (signal_type == EnumSignal.sleeping) {
            this.c.conscious_state = EnumConsciousState.sleeping;
        } else if (signal_type == EnumSignal.fully_awake) {
            this.c.conscious_state = EnumConsciousState.fully_awake;
        } else if (signal_type == EnumSignal.send_nearby_chunk_report) {
            PlayerChunkMap player_manager = this.c.p().s();
            // Covers 11 sections vertically and an 11 by 11 chunk square; sections whose base y
            // lies outside 0..255 are skipped, so a player in section 2 checks only sections 0 to
            // 7 of -3..7.
            int radius = 5;
            for (int section_dy = -radius; section_dy <= radius; section_dy++) {
                int section_index = this.c.getChunkCurrentlyInSectionIndex() + section_dy;
                int y = section_index * 16;
                if (y >= 0 && y <= 255)
                    for (int chunk_dx = -radius; chunk_dx <= radius; chunk_dx++) {
                        int chunk_x = this.c.getChunkPosX() + chunk_dx;
                        int x = chunk_x * 16;
                        for (int chunk_dz = -radius; chunk_dz <= radius; chunk_dz++) {
                            int chunk_z = this.c.getChunkPosZ() + chunk_dz;
                            int z = chunk_z * 16;
                            ChunkCoordIntPair chunk_coords = new ChunkCoordIntPair(chunk_x, chunk_z);
                            // Reports in chat when the player is not watching the chunk or the
                            // world's L() lookup says it is missing; the chunk is still fetched
                            // and player_manager.b runs for every column, once per valid section.
                            if (!player_manager.a(this.c, chunk_x, chunk_z)) {
                                sendChatToPlayer("[Server] Player is not watching chunk @ " + x + ", " + z + " (cond #1=" + this.c.f.contains(chunk_coords) + ")");
                            } else if (!this.c.q.L().a(chunk_x, chunk_z)) {
                                sendChatToPlayer("[Server] chunk does not exist @ " + x + ", " + z);
                            }
                            Chunk chunk = this.c.p().e(chunk_x, chunk_z);
                            if (chunk != null)
                                chunk.e();
                            player_manager.b(this.c);
                        }
                    }
            }
        } else if (signal_type == EnumSignal.terraform) {
            // Only a player with this exact name may terraform; others return silently, unlike the
            // time and delete branches, which warn.
            if (!this.c.ay().equals("OpsUser_01"))
                return;
            int x = this.c.getBlockPosX(), y = this.c.getBlockPosY(), z = this.c.getBlockPosZ();
            int dx;
            // First applies i to every block that world.f accepts in a box 257 wide, 257 deep and
            // 65 tall, starting at the player's level.
            for (dx = -128; dx <= 128; dx++) {
                for (int dy = 0; dy <= 64; dy++) {
                    for (int dz = -128; dz <= 128; dz++) {
                        if (world.f(x + dx, y + dy, z + dz)) {
                            world.getBlock(x + dx, y + dy, z + dz);
                            world.i(x + dx, y + dy, z + dz);
                        }
                    }
                }
            }
            // Then fills the two layers below the player with Block.A over a 65 by 65 square.
            for (dx = -32; dx <= 32; dx++) {
                for (int dy = -2; dy < 0; dy++) {
                    for (int dz = -32; dz <= 32; dz++)
                        world.c(x + dx, y + dy, z + dz, Block.A.cF);
                }
            }
            // Lays six rows at dx -12, -6, 0, 6, 12 and 18, each 8 blocks along z (-4 to 3):
            // Block.aF with value 7 and flag 3 either side of a centre column passed to i, and the
            // row's block above each side; 18 falls through to Block.by.
            for (dx = -12; dx <= 18; dx += 6) {
                for (int dz = -4; dz < 4; dz++) {
                    world.f(x + dx - 1, y - 1, z + dz, Block.aF.cF, 7, 3);
                    world.i(x + dx, y - 1, z + dz);
                    world.f(x + dx + 1, y - 1, z + dz, Block.aF.cF, 7, 3);
                    int block_id;
                    if (dx == -12) {
                        block_id = Block.aE.cF;
                    } else if (dx == -6) {
                        block_id = Block.ci.cF;
                    } else if (dx == 0) {
                        block_id = Block.cj.cF;
                    } else if (dx == 6) {
                        block_id = Block.onions.cF;
                    } else if (dx == 12) {
                        block_id = Block.bx.cF;
                    } else {
                        block_id = Block.by.cF;
                    }
                    world.c(x + dx - 1, y, z + dz, block_id);
                    world.c(x + dx + 1, y, z + dz, block_id);
                }
                // After each row, Block.F goes one level down at the row's start and Block.av one
                // block further out at player level.
                world.c(x + dx, y - 1, z - 4, Block.F.cF);
                world.c(x + dx, y, z - 5, Block.av.cF);
            }
            // Repeats the same six rows shifted 12 blocks along z.
            for (dx = -12; dx <= 18; dx += 6) {
                for (int dz = -4; dz < 4; dz++) {
                    world.f(x + dx - 1, y - 1, z + dz + 12, Block.aF.cF, 7, 3);
                    world.i(x + dx, y - 1, z + dz + 12);
                    world.f(x + dx + 1, y - 1, z + dz + 12, Block.aF.cF, 7, 3);
                    int block_id;
                    if (dx == -12) {
                        block_id = Block.aE.cF;
                    } else if (dx == -6) {
                        block_id = Block.ci.cF;
                    } else if (dx == 0) {
                        block_id = Block.cj.cF;
                    } else if (dx == 6) {
                        block_id = Block.onions.cF;
                    } else if (dx == 12) {
                        block_id = Block.bx.cF;
                    } else {
                        block_id = Block.by.cF;
                    }
                    world.c(x + dx - 1, y, z + dz + 12, block_id);
                    world.c(x + dx + 1, y, z + dz + 12, block_id);
                }
                world.c(x + dx, y - 1, z - 4 + 12, Block.F.cF);
                world.c(x + dx, y, z - 5 + 12, Block.av.cF);
            }
            // Finally calls x() on every dropped item within 128 horizontally and 16 vertically of
            // the player's bounding box.
            List<EntityItem> entity_items = world.a(EntityItem.class, this.c.E.b(128.0D, 16.0D, 128.0D));
            for (EntityItem entity_item : entity_items)
                entity_item.x();
        } else if (signal_type == EnumSignal.save_world_maps) {
            this.d.saveWorldMaps();
        } else if (signal_type == EnumSignal.runegate_execute) {
            World.getDistanceFromDeltas(this.c.runegate_destination_coords[0] + 0.5F - this.c.u, (this.c.runegate_destination_coords[2] + 0.5F - this.c.w));
            // Moves the player to the middle of the destination block, 0.1 above its base, then
            // clears the teleport flag.
            this.c.travelInsideDimension(this.c.runegate_destination_coords[0] + 0.5F, this.c.runegate_destination_coords[1] + 0.1F, this.c.runegate_destination_coords[2] + 0.5F);
            this.c.is_runegate_teleporting = false;
            // prevent_runegate_achievement suppresses the achievement for one use and is reset;
            // the finished signal is sent in both cases.
            if (this.c.prevent_runegate_achievement) {
                this.c.prevent_runegate_achievement = false;
            } else {
                this.c.a(AchievementList.runegate);
            }
            b(new Packet85SimpleSignal(EnumSignal.runegate_finished));
        } else if (signal_type == EnumSignal.curse_effect_learned) {
            this.c.getCurse().effect_known = true;
        } else if (signal_type == EnumSignal.transfered_to_world) {
            // Caps the remaining portal grace at 60 ticks without raising it: 100 becomes 60, 20
            // stays 20.
            this.c.portal_grace_ticks = Math.min(this.c.portal_grace_ticks, 60);
        } else if (signal_type == EnumSignal.change_world_time) {
            if (this.c.ay().equals("OpsUser_01")) {
                // The packet's boolean chooses between adding time to all worlds and to this
                // player's world only.
                if (packet.getBoolean()) {
                    this.d.addTotalTimeForAllWorlds(packet.getInteger());
                } else {
                    world.addTotalWorldTime(packet.getInteger(), true);
                }
            } else {
                // Other players change nothing; the attempt is logged and a warning is broadcast
                // to everyone.
                this.d.getAuxLogAgent()
                        .b("Player " + this.c.ay() + " tried to change time!!!");
                this.d.af().a(ChatMessage.e("[Server]:").a(
                        ChatMessage.e("警告!!!玩家 " + this.c.ay() + " 尝试使用作弊调节时间").a(EnumChatFormat.e)));
            }
        } else if (signal_type == EnumSignal.slot_locked) {
            // Every lock request is answered with an unlock.
            b(new Packet85SimpleSignal(EnumSignal.unlock_slots));
        } else if (signal_type == EnumSignal.drop_one_item) {
            this.c.a(packet.getBoolean());
        } else if (signal_type == EnumSignal.stopped_using_item) {
            this.c.bt();
        } else if (signal_type == EnumSignal.digging_block_start || signal_type == EnumSignal.digging_block_cancel || signal_type == EnumSignal.digging_block_complete) {
            handleDiggingPacket(packet);
        } else if (signal_type == EnumSignal.update_minecart_fuel) {
            handleMinecartFuelUpdate(packet);
        } else if (signal_type == EnumSignal.confirm_or_cancel_item_in_use) {
            // The signal is echoed back only when the player's f field is null.
            if (this.c.f == null)
                this.c.sendPacket(new Packet85SimpleSignal(EnumSignal.confirm_or_cancel_item_in_use));
        } else if (signal_type == EnumSignal.left_click_entity) {
            Entity entity = world.a(packet.getEntityID());
            // u() runs before the target is checked, even when it is missing or too far.
            this.c.u();
            // The target must exist and give an e() value under 256; items, experience orbs,
            // arrows or the player itself get the player kicked through c() and logged, anything
            // else goes to q().
            if (entity != null && this.c.e(entity) < 256.0D)
                if (entity instanceof EntityItem || entity instanceof EntityExperienceOrb || entity instanceof EntityArrow || entity == this.c) {
                    c("Attempting to attack an invalid entity");
                    this.d.f("Player " + this.c.c_() + " tried to attack an invalid entity");
                } else {
                    this.c.q(entity);
                }
        } else if (signal_type == EnumSignal.put_out_fire) {
            RaycastCollision rc = this.c.getSelectedObject(1.0F, true);
            // Extinguishes only when the raycast hits a block and its reported neighbour block is
            // Block.aw.
            if (rc != null && rc.isBlock() &&
                    rc.getNeighborOfBlockHit() == Block.aw)
                world.extinguishFire(null, rc.block_hit_x, rc.block_hit_y, rc.block_hit_z, rc.face_hit);
        } else if (signal_type == EnumSignal.mh) {
            // Compares the client's hash with one computed from the world's H() value; received is
            // set either way, a mismatch is logged, and a match is printed only in dev mode.
            int master_hash = bcw.getMasterHash(this.c.q.H());
            this.c.master_hash_received = true;
            this.c.master_hash_validated = master_hash == packet.getInteger();
            if (!this.c.master_hash_validated) {
                this.d.an().b(this.c.ay() + " sent a master hash that did not validate!");
            } else if (Minecraft.inDevMode()) {
                System.out.println(this.c.ay() + " sent a master hash that validated");
            }
        } else if (signal_type == EnumSignal.block_hit_sound) {
            Block block = world.getBlock(packet.getBlockX(), packet.getBlockY(), packet.getBlockZ());
            // Blocks without cS make no sound; the second number is (c() + 1) / 8, so c() = 1.0
            // gives 0.25, and the third is half of d().
            if (block != null && block.cS != null)
                world.a(this.c, block.cS.e(), (block.cS.c() + 1.0F) / 8.0F, block.cS.d() * 0.5F);
        } else if (signal_type == EnumSignal.tag_entity) {
            Entity entity = world.a(packet.getEntityID());
            // A missing entity gets an error chat line in colour m; otherwise the tag flag is set
            // from the packet's boolean and confirmed.
            if (entity == null) {
                sendChatToPlayer("Was not able to " + (packet.getBoolean() ? "" : "un-") + "tag entity on server", EnumChatFormat.m);
            } else {
                entity.tagged = packet.getBoolean();
                sendChatToPlayer(entity.an() + " is now " + (entity.tagged ? "" : "un-") + "tagged");
            }
        } else if (signal_type == EnumSignal.respawn_screen) {
            this.c.sendPacket(new Packet85SimpleSignal(EnumSignal.respawn_screen).setShort(this.c.respawn_countdown));
        } else if (signal_type == EnumSignal.vision_dimming_to_server) {
            // Values under 0.2 are stored as 0, so 0.15 becomes 0.0 while 0.3 is kept.
            this.c.vision_dimming_on_client = (packet.getFloat() < 0.2F) ? 0.0F : packet.getFloat();
        } else if (signal_type == EnumSignal.entity_stats_dump) {
            Entity entity = this.c.q.a(packet.getEntityID());
            // instanceof also rejects a null lookup, so unknown ids send nothing.
            if (entity instanceof EntityLiving)
                this.c.sendPacket(EntityStatsDump.generatePacketFor(entity.getAsEntityLivingBase()));
        } else if (signal_type == EnumSignal.delete_selection) {
            // Only the fixed name may remove the block or entity under the cursor, blocks without
            // drops; other players get the same log and broadcast warning as the time branch.
            if (this.c.ay().equals("OpsUser_01")) {
                RaycastCollision rc = this.c.getSelectedObject(1.0F, false);
                if (rc != null)
                    if (rc.isBlock()) {
                        world.destroyBlockWithoutDroppingItem(rc.block_hit_x, rc.block_hit_y, rc.block_hit_z);
                    } else if (rc.isEntity()) {
                        rc.getEntityHit().x();
                    }
            } else {
                this.d.getAuxLogAgent()
                        .b("Player " + this.c.ay() + " tried to delete section!!!");
                this.d.af().a(ChatMessage.e("[Server]:").a(
                        ChatMessage.e("警告!!!玩家 " + this.c.ay() + " 尝试使用作弊删除方块或实体").a(EnumChatFormat.e)));
            }
        } else if (signal_type == EnumSignal.teleport_away) {
            Entity entity = this.c.q.a(packet.getEntityID());
            // Only phase spiders react, trying to teleport away from the player with a distance of
            // 3.
            if (entity instanceof EntityPhaseSpider)
                ((EntityPhaseSpider)entity).tryTeleportAwayFrom(this.c, 3.0D);
        } else {
            // Unknown signals are neither rejected nor answered; they only set an error message.
            Minecraft.setErrorMessage("handleSimpleSignal: unhandled signal (" + packet.signal_type + ")");
        }
    }

    @Marker
    private void handleMinecartFuelUpdate(Packet85SimpleSignal packet) {
    }

    @Marker
    private void handleDiggingPacket(Packet85SimpleSignal packet) {
    }

    @Marker
    private void sendChatToPlayer(String message, EnumChatFormat color) {
    }

    @Marker
    private void sendChatToPlayer(String message) {
    }
}
