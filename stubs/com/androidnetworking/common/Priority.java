// Stand-in for Fast Android Networking's request priority: accepted and not used, okhttp3 runs every call alike.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
