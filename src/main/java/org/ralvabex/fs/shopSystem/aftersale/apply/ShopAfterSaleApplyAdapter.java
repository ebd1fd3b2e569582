/*
 * Declares a class with no members or behaviour.
 */
package org.ralvabex.fs.shopSystem.aftersale.apply;

public class ShopAfterSaleApplyAdapter  {
}
