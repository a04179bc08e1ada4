// Stand-in for Vault: the type only.
package net.milkbowl.vault.permission;

public abstract class Permission {
}
