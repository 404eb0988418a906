package com.google.android.libraries.places.widget.model;

/** Stand-in for the Places SDK's search screen mode; the stand-in screen has one look. */
public enum AutocompleteActivityMode { OVERLAY }
