// Stand-in for Minecraft's Entity (class_1297): a position, a size, a yaw and the entity it rides.
package net.minecraft;

public class class_1297 {
    private final float width;
    private final float height;
    private final float eyeHeight;
    double x, y, z, prevX, prevY, prevZ;
    float yaw;
    class_1297 vehicle;

    public class_1297(double x, double y, double z, float width, float height, float eyeHeight) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.x = prevX = x;
        this.y = prevY = y;
        this.z = prevZ = z;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_17681() { return width; }
    public float method_5751() { return eyeHeight; }
    public class_1297 method_5854() { return vehicle; }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public class_243 method_30950(float delta) {
        return new class_243(prevX + (x - prevX) * delta, prevY + (y - prevY) * delta, prevZ + (z - prevZ) * delta);
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** Where a passenger sits: half way up this entity. */
    public class_243 method_52538(class_1297 passenger) {
        return method_73189().method_1031(0, height / 2, 0);
    }

    /** The direction the entity looks in, level with the ground (yaw 0 faces south, +z). */
    public class_243 method_5828(float delta) {
        double rad = Math.toRadians(yaw);
        return new class_243(-Math.sin(rad), 0, Math.cos(rad));
    }

    public void startRiding(class_1297 vehicle) {
        this.vehicle = vehicle;
        class_243 seat = vehicle.method_52538(this);
        x = prevX = seat.field_1352;
        y = prevY = seat.field_1351;
        z = prevZ = seat.field_1350;
    }
}
