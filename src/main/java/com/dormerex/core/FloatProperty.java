/*
 * Names a float property of T, with abstract getter and setter on an instance.
 */
package com.dormerex.core;

public abstract class FloatProperty<T> {
    public final String name;

    public abstract float getValue(T obj);

    public abstract void setValue(T obj, float value);

    public FloatProperty(String name){
        this.name = name;
    }
}
