// Stand-in for Vault's API.
package net.milkbowl.vault.economy;

/**
 * Unlike Vault's, it carries no success flag or balance.
 */
public class EconomyResponse {
}
