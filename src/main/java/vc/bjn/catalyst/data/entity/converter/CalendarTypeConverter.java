/*
 * Reads and writes CalendarType in CSV cells, with empty cells as null.
 */
package vc.bjn.catalyst.data.entity.converter;

import vc.bjn.catalyst.common.enums.CalendarType;

public class CalendarTypeConverter extends NullHandlingEnumConverter<CalendarType> {
    public CalendarTypeConverter() {
        super(CalendarType.class);
    }
}
