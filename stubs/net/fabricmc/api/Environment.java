// Stand-in for the Fabric loader API: marks code that belongs to one side only.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
