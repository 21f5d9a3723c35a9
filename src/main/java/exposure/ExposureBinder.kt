/*
 * Callback receiving exposure data, its position and an in-exposure flag.
 */
package exposure

interface ExposureBinder<BindExposureData> {

    fun bindExposure(
        bindExposureData: BindExposureData,
        position: Int,
        inExposure: Boolean
    )
}
