package com.dormerex.core;

// Marker interface with no members
public interface Marker {}
