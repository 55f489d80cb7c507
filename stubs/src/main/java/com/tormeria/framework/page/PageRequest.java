// Stand-in for the maker's framework library: a paged request wrapping its filter object.
package com.tormeria.framework.page;

import javax.validation.Valid;
import lombok.Data;

@Data
public class PageRequest<T> {
    private long pageNum = 1;
    private long pageSize = 10;
    @Valid
    private T query;
}
