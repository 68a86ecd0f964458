// Stand-in for the game's network manager of one client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class INetworkManager {
    public Connection handler;
    public final List<Packet> sent = new ArrayList<>();
    public boolean shut;

    public void a(Connection handler) {
        this.handler = handler;
    }

    public void d() {
        shut = true;
    }
}
