package com.google.firebase.m;

/**
 * A heartbeat consumer; d is handed the set of every registered one.
 */
public interface e {
}
