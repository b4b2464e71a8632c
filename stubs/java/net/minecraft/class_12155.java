// Stand-in for Minecraft's entity hitbox debug renderer (class_12155): the game's own look, a white
// box, a red eye-height line for living entities and a blue view line.
package net.minecraft;

public class class_12155 {
    public void method_75432(class_1297 entity, float tickDelta, boolean serverEntity) {
        class_243 pos = entity.method_30950(tickDelta);
        class_238 box = entity.method_5829().method_997(pos.method_1020(entity.method_73189()));
        class_12180.method_75541(box, class_12179.method_75536(0xFFFFFFFF, 1.0f));
        if (entity instanceof class_1309) {
            double eyeY = box.field_1322 + entity.method_5751();
            class_12180.method_75541(new class_238(box.field_1323, eyeY - 0.01, box.field_1321, box.field_1320, eyeY + 0.01, box.field_1324),
                class_12179.method_75536(0xFFFF0000, 1.0f));
        }
        class_243 eye = pos.method_1031(0, entity.method_5751(), 0);
        class_12180.method_75556(eye, eye.method_1019(entity.method_5828(tickDelta).method_1021(2.0)), 0xFF0000FF, 1.0f);
    }
}
