// Stand-in for NeoForge's ModelData: the stand-in's models take no data.
package net.neoforged.neoforge.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();
}
