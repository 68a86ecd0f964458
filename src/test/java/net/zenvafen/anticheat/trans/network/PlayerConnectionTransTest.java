/*
 * Each test drives a fresh in-memory server through receive, which takes a line of player name,
 * signal and arguments and returns that player. The test then checks the player's and the world's
 * state and the shared console of printed lines. The stubs print every packet sent, every log line
 * and every error to that console, so most checks compare its lines. In these tests, time changes,
 * deletions and terraforming from players other than OpsUser_01 are refused.
 */
package net.zenvafen.anticheat.trans.network;

import static net.minecraft.server.MinecraftServer.console;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.Entity;
import net.minecraft.EntityArrow;
import net.minecraft.EntityExperienceOrb;
import net.minecraft.EntityItem;
import net.minecraft.EntityPhaseSpider;
import net.minecraft.EntityPlayer;
import net.minecraft.Minecraft;
import net.minecraft.WorldServer;
import net.minecraft.bcw;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/** The mod's PlayerConnectionTrans, as the stand-in loader merges it into the connections that the server creates. */
class PlayerConnectionTransTest {
    private final MinecraftServer server = new MinecraftServer();
    private final WorldServer world = server.worlds[0];

    {
        // The console is static, so it is cleared for each test instance; without this, lastLine
        // and the subList offsets would see lines from earlier tests.
        console.clear();
    }

    private String lastLine() {
        // Assumes at least one line; on an empty console the index is -1 and get throws.
        return console.get(console.size() - 1);
    }

    @Test
    void connectingLinksThePlayerAndClearsDevMode() throws Exception {
        // Both flags are private, so reflection sets them, and with both true inDevMode holds
        // before Bob connects.
        Field[] flags = { Minecraft.class.getDeclaredField("in_dev_mode"), Minecraft.class.getDeclaredField("dev_mode_key_exists") };
        for (Field flag : flags) {
            flag.setAccessible(true);
            flag.set(null, true);
        }
        EntityPlayer bob = server.receive("Bob sleeping");
        // bob.a is his connection and bob.a.a its network manager, whose handler must be that same
        // connection.
        assertEquals(bob.a, bob.a.a.handler);
        for (Field flag : flags) assertFalse((boolean) flag.get(null));
    }

    @Test
    void kickTellsAllOnceAndRemovesThePlayer() {
        EntityPlayer bob = server.receive("Bob sleeping");
        bob.a.c("Bye");
        bob.a.c("Again");
        // The first console line comes before the kicks and is skipped. The second kick adds
        // nothing, because the network manager is already shut and PlayerConnection.b drops every
        // packet, and no second broadcast or log line follows.
        assertEquals(List.of("To Bob: Kick: Bye", "Chat to all: {o}multiplayer.player.left[Bob]",
                "[Aux INFO] Player Bob left server at (0.5,64.0,0.5)"), console.subList(1, console.size()));
        assertTrue(bob.is_disconnecting_while_in_bed && bob.a.a.shut && bob.dead && server.af().players.isEmpty());
        EntityPlayer player = server.receive("Player sleeping");
        // A player in a tournament is still killed, but, as the last line shows, nothing follows
        // his kick.
        player.in_tournament = true;
        player.a.c("Bye");
        assertEquals("To Player: Kick: Bye", lastLine());
        assertTrue(player.dead);
    }

    @Test
    void onlyTheOpChangesWorldTime() {
        server.receive("OpsUser_01 change_world_time true 100");
        server.receive("OpsUser_01 change_world_time false 50");
        server.receive("Bob change_world_time true 1000");
        // The totals 150 and 100 show that with true the 100 reached both worlds, with false the
        // 50 reached only world 0, and Bob's 1000 reached neither.
        assertEquals(150, world.total_time);
        assertEquals(100, server.worlds[1].total_time);
        assertTrue(console.contains("[Aux WARNING] Player Bob tried to change time!!!"));
        // The broadcast is in Chinese, names Bob, and comes after the logged warning.
        assertEquals("Chat to all: [Server]:{e}警告!!!玩家 Bob 尝试使用作弊调节时间", lastLine());
    }

    @Test
    void onlyTheOpDeletesWhatItHasSelected() {
        EntityPlayer op = server.receive("OpsUser_01 drop_one_item true");
        // drop_one_item true drops the whole stack of 16 at the op's feet, so the item is found
        // inside his bounding box E.
        Entity item = world.a(EntityItem.class, op.E).get(0);
        // The op looks straight down, so his selection is the item, the first entity below his
        // eyes.
        server.receive("OpsUser_01 delete_selection");
        assertTrue(item.dead && op.inventory.isEmpty());
        // With the item gone, the ray now meets the block under the op at 0, 63, 0.
        server.receive("OpsUser_01 delete_selection");
        assertFalse(world.f(0, 63, 0));
        // Bob's request is refused with a logged warning and a broadcast.
        server.receive("Bob delete_selection");
        assertTrue(world.f(2, 63, 0));
        assertTrue(console.contains("[Aux WARNING] Player Bob tried to delete section!!!"));
        assertEquals("Chat to all: [Server]:{e}警告!!!玩家 Bob 尝试使用作弊删除方块或实体", lastLine());
    }

    @Test
    void onlyTheOpTerraforms() {
        // Bob's terraform is ignored; only the op's changes the world at -11, 64, 0.
        server.receive("Bob terraform");
        assertFalse(world.f(-11, 64, 0));
        server.receive("OpsUser_01 terraform");
        assertTrue(world.f(-11, 64, 0));
    }

    @Test
    void craftingTakesItsExperienceCostAndGivesNone() {
        // The 3 costs 3 experience, and the -5 that follows gives none back, so the total is -3
        // rather than 2.
        EntityPlayer bob = server.receive("Bob crafting_completed 3");
        server.receive("Bob crafting_completed -5");
        assertEquals(-3, bob.experience);
    }

    @Test
    void attackingAnItemAnOrbAnArrowOrOneselfKicks() {
        Entity item = world.a(EntityItem.class, server.receive("Bob drop_one_item false").E).get(0);
        // null stands for the attacking player himself; each target gets its own fresh player,
        // Player0 to Player3.
        Entity[] targets = { item, world.spawn(new EntityExperienceOrb(world, 1, 64, 1)), world.spawn(new EntityArrow(world, 1, 64, 1)), null };
        for (int i = 0; i < targets.length; i++) {
            EntityPlayer player = server.receive("Player" + i + " sleeping");
            // Targets are named by #id, the number that Entity hands out in order.
            server.receive("Player" + i + " left_click_entity #" + (targets[i] == null ? player : targets[i]).id);
            assertTrue(player.a.a.shut && console.contains("To Player" + i + ": Kick: Attempting to attack an invalid entity"));
            assertEquals("[Server INFO] Player Player" + i + " tried to attack an invalid entity", lastLine());
        }
        EntityPlayer bob = server.receive("Bob sleeping");
        // The near spider is 3 away and the far one 40. Only the near hit lands, taking 1 health
        // as EntityPlayer.q does, and neither hit kicks Bob.
        EntityPhaseSpider spider = world.spawn(new EntityPhaseSpider(world, 3, 64, 0)), far = world.spawn(new EntityPhaseSpider(world, 40, 64, 0));
        server.receive("Bob left_click_entity #" + spider.id);
        server.receive("Bob left_click_entity #" + far.id);
        assertTrue(spider.health == 19 && far.health == 20 && !bob.a.a.shut);
    }

    @Test
    void theMasterHashMustMatchTheWorlds() {
        // The test computes the hash from the world in the same way it expects the server to, and
        // adding 1 makes a hash that cannot match.
        EntityPlayer bob = server.receive("Bob mh " + bcw.getMasterHash(world.H()));
        assertTrue(bob.master_hash_received && bob.master_hash_validated);
        server.receive("Bob mh " + (bcw.getMasterHash(world.H()) + 1));
        assertFalse(bob.master_hash_validated);
        assertEquals("[Server WARNING] Bob sent a master hash that did not validate!", lastLine());
    }

    @Test
    void taggingAMissingEntityFails() {
        // Entity ids start at 1, so #0 names no entity.
        server.receive("Bob tag_entity #0 true");
        assertEquals("To Bob: Chat: {m}Was not able to tag entity on server", lastLine());
    }

    @Test
    void anUnhandledSignalIsAnError() {
        // A signal the handler does not serve ends in Minecraft.setErrorMessage, which prints it
        // prefixed with Error.
        server.receive("Bob unlock_slots");
        assertEquals("Error: handleSimpleSignal: unhandled signal (unlock_slots)", lastLine());
    }
}
