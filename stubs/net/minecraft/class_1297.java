// Stand-in for Minecraft's Entity (entity.Entity), 1.21.1 intermediary name class_1297.
// Identity, world, position, rotation, velocity, pose and riding; its NBT holds Pos, Motion, Rotation and OnGround.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.server.MinecraftServer;

public class class_1297 implements class_1275, class_5568, class_2165, class_9015 {
    private final class_1299<?> type;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    /** prevX */
    public double field_6014;
    /** prevY */
    public double field_6036;
    /** prevZ */
    public double field_5969;
    /** prevYaw */
    public float field_5982;
    /** prevPitch */
    public float field_6004;
    /** velocityModified */
    public boolean field_6037;
    /** timeUntilRegen */
    public int field_6008;
    private class_243 velocity = class_243.field_1353;
    protected boolean onGround;
    protected boolean sneaking;
    protected float standingEyeHeight;
    private class_4050 pose = class_4050.STANDING;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.standingEyeHeight = type == null ? 0.0F : type.height() * 0.85F;
    }

    /** getType */
    public class_1299<?> method_5864() { return type; }

    /** getWorld */
    public class_1937 method_37908() { return world; }

    /** getServer: the server of the world the entity is in, or null off the server. */
    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.server : null;
    }

    @Override
    public UUID method_5667() { return uuid; }

    /** getName: the type's translated name. */
    @Override
    public class_2561 method_5477() {
        return class_2561.method_43471(type == null ? "entity.unknown" : type.translationKey());
    }

    @Override
    public class_2561 method_5476() { return method_5477(); }

    /** getNameForScoreboard: the UUID as a string. */
    @Override
    public String method_5820() { return uuid.toString(); }

    /** sendMessage: plain entities drop messages. */
    @Override
    public void method_43496(class_2561 message) {
    }

    // ---- position and rotation ----

    /** getX */
    public final double method_23317() { return x; }

    /** getY */
    public final double method_23318() { return y; }

    /** getZ */
    public final double method_23321() { return z; }

    /** getPos */
    public final class_243 method_19538() { return new class_243(x, y, z); }

    /** getEyePos */
    public final class_243 method_33571() { return new class_243(x, y + standingEyeHeight, z); }

    @Override
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getYaw */
    public float method_36454() { return yaw; }

    /** getPitch */
    public float method_36455() { return pitch; }

    /** setYaw */
    public void method_36456(float yaw) {
        if (Float.isFinite(yaw)) this.yaw = yaw;
    }

    /** setPitch */
    public void method_36457(float pitch) {
        if (Float.isFinite(pitch)) this.pitch = pitch;
    }

    /** setHeadYaw: entities without a head ignore it. */
    public void method_5847(float headYaw) {
    }

    /** refreshPositionAndAngles: moves the entity and resets its previous position and angles to the new ones. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        method_36456(yaw);
        method_36457(pitch);
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
    }

    /** lookAt: turns the entity so the anchor point faces target. */
    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 from = anchor.positionAt(this);
        double dx = target.field_1352 - from.field_1352;
        double dy = target.field_1351 - from.field_1351;
        double dz = target.field_1350 - from.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        method_36457(wrapDegrees((float) -Math.toDegrees(Math.atan2(dy, horizontal))));
        method_36456(wrapDegrees((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F));
        method_5847(yaw);
        this.field_6004 = pitch;
        this.field_5982 = yaw;
    }

    private static float wrapDegrees(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /** addVelocity */
    public void method_60491(class_243 velocity) {
        this.velocity = this.velocity.method_1019(velocity);
    }

    /** getVelocity */
    public final class_243 method_18798() { return velocity; }

    protected void setVelocity(class_243 velocity) { this.velocity = velocity; }

    /** isOnGround */
    public boolean method_24828() { return onGround; }

    /** isSneaking */
    public boolean method_5715() { return sneaking; }

    /** isSpectator */
    public boolean method_7325() { return false; }

    /** getPose */
    public class_4050 method_18376() { return pose; }

    /** setPose */
    public void method_18380(class_4050 pose) { this.pose = pose; }

    /** damage: a plain entity takes no damage. */
    public boolean method_5643(class_1282 source, float amount) { return false; }

    // ---- riding ----

    /** getVehicle */
    public class_1297 method_5854() { return vehicle; }

    /** startRiding: refuses its own vehicle and anything that rides this entity (directly or not); riding itself is let through. */
    public boolean method_5873(class_1297 entity, boolean force) {
        if (entity == vehicle) return false;
        for (class_1297 e = entity; e.vehicle != null && e.vehicle != e; e = e.vehicle) {
            if (e.vehicle == this) return false;
        }
        if (vehicle != null) method_5848();
        method_18380(class_4050.STANDING);
        this.vehicle = entity;
        entity.passengers.add(this);
        return true;
    }

    /** stopRiding */
    public void method_5848() {
        if (vehicle != null) {
            class_1297 old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
        }
    }

    /** detach: drops every passenger and leaves the vehicle. */
    public void method_18375() {
        for (class_1297 passenger : List.copyOf(passengers)) passenger.method_5848();
        method_5848();
    }

    /** onPassengerLookAround: plain vehicles don't limit how a passenger looks. */
    public void method_5644(class_1297 passenger) {
    }

    @Override
    public Stream<class_1297> method_24204() {
        return Stream.concat(Stream.of(this), passengers.stream().filter(p -> p != this).flatMap(class_1297::method_24204));
    }

    /** teleportPassengers: moves every passenger (and theirs) onto this entity. */
    protected void method_49792() {
        double seatY = y + (type == null ? 0.0 : type.height());
        for (class_1297 passenger : passengers) {
            if (passenger == this) continue;
            passenger.method_5808(x, seatY, z, passenger.yaw, passenger.pitch);
            passenger.method_49792();
        }
    }

    // ---- NBT and copies ----

    /** writeNbt: Pos and Motion as lists of three doubles, Rotation as yaw and pitch floats, OnGround. */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10566("Pos", class_2499.ofDoubles(x, y, z));
        nbt.method_10566("Motion", class_2499.ofDoubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        nbt.method_10566("Rotation", class_2499.ofFloats(yaw, pitch));
        nbt.method_10556("OnGround", onGround);
        return nbt;
    }

    /** readNbt: takes back what writeNbt writes; a list that is missing or of the wrong size or type is skipped. */
    public void method_5651(class_2487 nbt) {
        class_2499 pos = nbt.getList("Pos", class_2499.DOUBLE);
        if (pos.size() == 3) method_5808(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2), yaw, pitch);
        class_2499 motion = nbt.getList("Motion", class_2499.DOUBLE);
        if (motion.size() == 3) velocity = new class_243(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        class_2499 rotation = nbt.getList("Rotation", class_2499.FLOAT);
        if (rotation.size() == 2) method_5808(x, y, z, rotation.getFloat(0), rotation.getFloat(1));
        if (nbt.method_10545("OnGround")) onGround = nbt.method_10577("OnGround");
    }

    /** copyFrom: takes over the other entity's position, rotation, motion and saved data. */
    public void method_5878(class_1297 original) {
        method_5651(original.method_5647(new class_2487()));
        method_5808(original.x, original.y, original.z, original.yaw, original.pitch);
        this.velocity = original.velocity;
        this.pose = original.pose;
    }

    @Override
    public void method_31745(class_5529 reason) {
        if (world != null) world.removeEntity(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + method_5820() + " @ " + x + ", " + y + ", " + z + "]";
    }

    /** Entity.RemovalReason */
    public enum class_5529 {
        /** CHANGED_DIMENSION */
        field_27002
    }
}
