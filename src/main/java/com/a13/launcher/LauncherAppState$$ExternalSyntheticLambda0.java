package com.a13.launcher;

public final class LauncherAppState$$ExternalSyntheticLambda0 {
}
