/*
 * Package-private factory with an init step and a createEntity method that wraps Bukkit entities.
 */
package pers.tuershen.directiveitems.compoundlibrary.nms.minecraft.entity;

import org.bukkit.entity.Entity;

interface AreaLoadEntity {

    void init();

    MinecraftEntity createEntity(Entity entity);

}
