// Stand-in for the game's entity stats packet.
package net.minecraft;

public class EntityStatsDump {
    public static Packet generatePacketFor(EntityLiving entity) {
        return new Packet("Stats of " + entity.an() + " (entity " + entity.id + "): health " + entity.health);
    }
}
