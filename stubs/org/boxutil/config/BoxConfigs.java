// Stand-in for BoxUtil (stubs/, not part of the mod): whether its shaders are on, a setting of the stand-in.
package org.boxutil.config;

public class BoxConfigs {
    public static boolean shaderEnable = true;

    public static boolean isShaderEnable() { return shaderEnable; }
}
