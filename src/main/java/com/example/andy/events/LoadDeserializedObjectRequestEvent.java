/*
 * Empty generic class; its Serializable-bounded type parameter appears in no member.
 */
package com.example.andy.events;

import java.io.Serializable;

public class LoadDeserializedObjectRequestEvent<T extends Serializable> {
}
