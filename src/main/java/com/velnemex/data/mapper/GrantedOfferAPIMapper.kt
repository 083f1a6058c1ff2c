/*
 * Copies an API granted offer into GrantedOfferDomain field by field, renaming its snake_case
 * fields and converting code_type through GrantedOfferCodeTypeAPIMapper.
 */
package com.velnemex.data.mapper

import com.velnemex.data.model.api.GrantedOfferAPI
import com.velnemex.domain.promoCode.model.GrantedOfferDomain

fun GrantedOfferAPI.toDomain(): GrantedOfferDomain =
    GrantedOfferDomain(
        id = this.id,
        code = this.code,
        codeType = GrantedOfferCodeTypeAPIMapper.toDomain(this.code_type),
        customerBrandOfferLogosList = this.customer_brand_offer_list_logos,
        imageUrl = this.image_url,
        name = this.name,
        nodeId = this.node_id
    )
