/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.velnemex.features.home.presenters;

public interface IDrawerHeaderView {

}
