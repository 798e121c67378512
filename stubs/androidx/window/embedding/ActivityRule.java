// Stand-in for AndroidX window ActivityRule: a type only.
package androidx.window.embedding;

public class ActivityRule {
}
