/*
 * Supplies an object's exposure data, which may be null.
 */
package exposure

interface ExposureDataProvider {

    fun getExposureData(): Any?
}
