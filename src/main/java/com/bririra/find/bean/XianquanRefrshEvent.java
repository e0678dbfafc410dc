/*
 * An empty class with no fields or methods, so instances differ only by type.
 */
package com.bririra.find.bean;

public class XianquanRefrshEvent {
}
