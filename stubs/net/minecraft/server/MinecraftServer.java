// Stand-in for the game's dedicated server; main() starts it (with the stand-in loader as its agent).
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.EntityPlayer;
import net.minecraft.EnumSignal;
import net.minecraft.INetworkManager;
import net.minecraft.LogAgent;
import net.minecraft.Packet85SimpleSignal;
import net.minecraft.PlayerConnection;
import net.minecraft.PlayerList;
import net.minecraft.WorldServer;
import net.zenvafen.fml.Loader;

public class MinecraftServer {
    /** All that the server printed: its console, and what its clients were sent. */
    public static final List<String> console = new ArrayList<>();
    private static MinecraftServer server;
    private final long seed = new Random().nextLong();
    public final WorldServer[] worlds = { new WorldServer(0, seed), new WorldServer(-1, seed) };
    private final PlayerList player_list = new PlayerList();
    private final LogAgent log = new LogAgent("Server"), aux_log = new LogAgent("Aux");
    private int players_joined;

    public MinecraftServer() {
        server = this;
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer();
        Loader.postInit();
        print("Server started");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; )
            try {
                server.receive(line);
            } catch (RuntimeException e) {
                print("Error in \"" + line + "\": " + e);
            }
        System.exit(0);
    }

    public static synchronized void print(String line) {
        console.add(line);
        System.out.println(line);
    }

    /** A client's simple signal, as the README says; a player not on the server connects first. */
    public EntityPlayer receive(String line) {
        String[] words = line.trim().split("\\s+");
        EntityPlayer player = null;
        for (EntityPlayer online : player_list.players)
            if (online.ay().equals(words[0])) player = online;
        if (player == null) {
            player = new EntityPlayer(worlds[0], words[0], 0.5 + 2 * players_joined++, 64, 0.5);
            player_list.players.add(player);
            new PlayerConnection(this, new INetworkManager(), player);
            worlds[0].spawn(player);
        }
        Packet85SimpleSignal packet = new Packet85SimpleSignal(EnumSignal.valueOf(words[1]));
        for (int i = 2; i < words.length; i++) {
            String value = words[i];
            String[] block = value.split(",");
            if (value.equals("true") || value.equals("false")) packet.boolean_value = Boolean.parseBoolean(value);
            else if (value.startsWith("#")) packet.entity_id = Integer.parseInt(value.substring(1));
            else if (block.length == 3) {
                packet.block_x = Integer.parseInt(block[0]);
                packet.block_y = Integer.parseInt(block[1]);
                packet.block_z = Integer.parseInt(block[2]);
            } else if (value.contains(".")) packet.float_value = Float.parseFloat(value);
            else packet.int_value = Integer.parseInt(value);
        }
        player.a.handleSimpleSignal(packet);
        return player;
    }

    public static boolean isPlayerHostingGame(EntityPlayer player) {
        return !server.V();
    }

    public PlayerList af() {
        return player_list;
    }

    public LogAgent getAuxLogAgent() {
        return aux_log;
    }

    public LogAgent an() {
        return log;
    }

    public boolean V() {
        return true;
    }

    public void saveWorldMaps() {
        print("Saved the world maps");
    }

    public void addTotalTimeForAllWorlds(int ticks) {
        for (WorldServer world : worlds)
            world.addTotalWorldTime(ticks, true);
    }

    public void f(String message) {
        log.a(message);
    }
}
