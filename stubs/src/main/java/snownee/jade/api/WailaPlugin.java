// Stand-in for Jade's @WailaPlugin: marks a class that Jade loads as a plugin.
package snownee.jade.api;

public @interface WailaPlugin {}
