/*
 * Gives ArrayList<Banner> its own class name for use as one response type.
 */
package ru.selvavio.api.model

class BannersResponse : ArrayList<Banner>()
