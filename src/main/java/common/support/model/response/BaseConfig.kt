/*
 * An empty class in the response package; it holds no data and defines no behaviour.
 */
package common.support.model.response

class BaseConfig
