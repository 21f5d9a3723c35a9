/*
 * An empty response class; its instances hold no state and define no methods.
 */
package common.support.model.response

class ImeConfig
