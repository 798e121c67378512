// Stand-in for the image loader's Priority: only the members this project calls.
package com.bumptech.glide;

public enum Priority { IMMEDIATE, HIGH, NORMAL, LOW }
