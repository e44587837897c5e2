package com.google.firestore.v1;

/**
 * Stands in for Firestore's protobuf message com.google.firestore.v1.BloomFilter (the unchanged
 * names of an existence filter); the app only carries it and prints it.
 */
public final class BloomFilter {
}
