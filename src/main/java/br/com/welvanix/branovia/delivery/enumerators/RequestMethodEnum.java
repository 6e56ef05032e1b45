/*
 * Plain constants with no label or code, so only their names and ordinals exist.
 */
package br.com.welvanix.branovia.delivery.enumerators;

public enum RequestMethodEnum {
    GET,
    POST,
    DELETE,
    FILE,
    JSON;
}
