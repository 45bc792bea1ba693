// Stand-in for the Fabric loader's API, which no registry here serves.
package net.fabricmc.api;

/** Marks code that belongs to one side only. */
public @interface Environment {
    EnvType value();
}
