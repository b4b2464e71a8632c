// Stand-in for Minecraft's ResourcePackProfile (class_3288): one pack the manager lists.
package net.minecraft;

public record class_3288(String id) {
    public String method_14463() { return id; }
}
