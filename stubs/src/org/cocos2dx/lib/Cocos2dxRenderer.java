/*
 * Stand-in for the Cocos2d-x engine's renderer (not served): a type only.
 */
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
}
