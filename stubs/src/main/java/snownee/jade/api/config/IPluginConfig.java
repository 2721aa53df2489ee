// Stand-in for Jade's IPluginConfig: a plugin's settings; the mod reads none.
package snownee.jade.api.config;

public interface IPluginConfig {}
