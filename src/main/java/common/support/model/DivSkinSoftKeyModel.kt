/*
 * Holds the grid type id for the custom skin entry.
 */
package common.support.model

const val FRAGMENT_SKIN_CUSTOM_GRID_TYPE = 100005 //自定义主题
