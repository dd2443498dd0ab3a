// Stand-in for React Native's ReactShadowNode (see README).
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {
}
