/*
 * An empty package-private class with no fields, methods or behavior of its own.
 */
package ru.minezo.realty.application;

class BaseApplication_ComponentTreeDeps {
}
