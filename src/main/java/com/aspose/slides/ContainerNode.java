/*
 * Gives access to a node's root container and its flags as a short.
 */
package com.aspose.slides;

interface ContainerNode {
    RootContainer getRoot();

    short getFlags();
}
