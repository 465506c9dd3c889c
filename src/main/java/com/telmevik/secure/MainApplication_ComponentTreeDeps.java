/*
 * Empty package-private class with no fields, methods or annotations.
 */
package com.telmevik.secure;

class MainApplication_ComponentTreeDeps {
}
