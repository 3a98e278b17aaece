// Stand-in for the host's base of all fragments, under its obfuscated name: what a fragment stack holds.
package org.telegram.ui.ActionBar;

public abstract class s1_2 {
}
