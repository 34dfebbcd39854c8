// Stand-in for zhpan's banner indicator interface (bannerview is not served): told the page count and the page shown.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
