package com.example.tintara;

/**
 * Herramienta de pintura con una capacidad maxima de unidades.
 */
public interface PaintTool {
    /**
     * Full capacity in paint units. The spray, for example, returns SPRAY_MAX.
     */
    int maxUnits();
}
