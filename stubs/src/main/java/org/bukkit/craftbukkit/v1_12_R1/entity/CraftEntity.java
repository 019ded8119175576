// Stand-in for the Minecraft server (CraftBukkit): only the members that DirectiveItems calls.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.Entity;

public class CraftEntity implements org.bukkit.entity.Entity {
    private final Entity entity;

    public CraftEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getHandle() {
        return entity;
    }
}
