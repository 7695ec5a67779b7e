package com.dormerex.core;

/** What FilePickerDialog hands back: a picture (camera or gallery) or any other file. */
public enum PickedType {
    IMAGE,
    FILE
}
