/*
 * Converts between Quartz cron expressions and the schedule model in both directions. modelToCron
 * builds a trigger field by field and compares the generated string; the other tests parse
 * expressions with scheduleToModel, which reads the cronExpression entry of a details map, and
 * check that the round trip gives back the same text, that ranges expand, and how weekdays map to
 * Calendar constants.
 */
package com.torrimex.quartz.cron.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.torrimex.quartz.cron.BasicCronType;
import com.torrimex.quartz.cron.BasicCronTypeMode;
import com.torrimex.quartz.cron.CronFactory;
import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.Day;
import com.torrimex.quartz.cron.DayCronType;
import com.torrimex.quartz.cron.DayCronTypeMode;
import com.torrimex.quartz.cron.DayOfMonth;
import com.torrimex.quartz.cron.DayOfMonthMode;
import com.torrimex.quartz.cron.DayOfWeek;
import com.torrimex.quartz.cron.Month;
import com.torrimex.quartz.cron.MonthCronType;
import com.torrimex.quartz.cron.MonthCronTypeMode;
import com.torrimex.quartz.cron.QuartzType;
import com.torrimex.quartz.cron.TriggerState;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.junit.Test;

/**
 * Quartz cron expressions to the schedule model and back.
 */
public class CronParserTest {

	/**
	 * Builds one time field from a mode and its start, end and step; each mode reads only the
	 * values it needs.
	 */
	private static BasicCronType basic(BasicCronTypeMode mode, int start, int end, int every) {
		BasicCronType b = CronFactory.eINSTANCE.createBasicCronType();
		b.setMode(mode);
		b.setStart(start);
		b.setEnd(end);
		b.setEvery(every);
		return b;
	}

	@Test
	public void modelToCron() {
		CronTrigger t = CronFactory.eINSTANCE.createCronTrigger();
		t.setSecond(basic(BasicCronTypeMode.SELECTED, 0, 0, 0));
		t.setMinute(basic(BasicCronTypeMode.RANGE, 0, 30, 5));
		t.setHour(basic(BasicCronTypeMode.EVERY, 0, 0, 2));
		DayCronType day = CronFactory.eINSTANCE.createDayCronType();
		day.setMode(DayCronTypeMode.DAY_OF_MONTH);
		DayOfMonth dom = CronFactory.eINSTANCE.createDayOfMonth();
		dom.setMode(DayOfMonthMode.EVERY_DAY);
		day.setDayOfMonth(dom);
		day.setDayOfWeek(CronFactory.eINSTANCE.createDayOfWeek());
		t.setDay(day);
		MonthCronType month = CronFactory.eINSTANCE.createMonthCronType();
		month.setMode(MonthCronTypeMode.SELECTED_MONTH);
		month.getMonth().addAll(Arrays.asList(Month.JANUARY, Month.DECEMBER));
		t.setMonth(month);
		// Every day of the month gives "*" with "?" for the weekday, the two months give "1,12",
		// and the year field is empty, which leaves the trailing space.
		assertEquals("0 0-30/5 */2 * 1,12 ? ", CronParser.modelToCron(t));
	}

	@Test
	public void parseAndBackKeepsTheExpression() {
		// Covers nth weekday (2#1), last weekday (6L), nearest weekday (15W), last day (L) and
		// stepped ranges, each of which must come back unchanged.
		for (String cron : new String[] { "0 15 10 ? * 2#1,2#3,6L 2030", "0 0 12 1,15W,L 3,6,9 ? *", "30 0/10 8-18/2 1-15/3 * ? *" }) {
			Map<String, Object> details = new HashMap<>();
			details.put("cronExpression", cron);
			QuartzType q = CronParser.scheduleToModel(details);
			assertSame(TriggerState.UNKNOWN, q.getState());
			assertEquals(cron, CronParser.modelToCron((CronTrigger) q.getTrigger()));
		}
		Map<String, Object> details = new HashMap<>();
		// Quartz weekday 1 is Sunday and 7 is Saturday, and the order of the list follows the
		// expression.
		details.put("cronExpression", "0 0 6 ? * 1,7 *");
		DayOfWeek dow = ((CronTrigger) CronParser.scheduleToModel(details).getTrigger()).getDay().getDayOfWeek();
		assertEquals(Day.SUNDAY, dow.getDay().get(0).getDayOfWeek());
		assertEquals(Day.SATURDAY, dow.getDay().get(1).getDayOfWeek());
	}

	@Test
	public void monthAndWeekdayRangesAreExpanded() {
		Map<String, Object> details = new HashMap<>();
		// The month range 1-3 becomes three months and the weekday range 2-6 becomes five days,
		// Monday through Friday.
		details.put("cronExpression", "0 0 6 ? 1-3 2-6 *");
		CronTrigger t = (CronTrigger) CronParser.scheduleToModel(details).getTrigger();
		assertEquals(Arrays.asList(Month.JANUARY, Month.FEBRUARY, Month.MARCH), t.getMonth().getMonth());
		assertEquals(5, t.getDay().getDayOfWeek().getDay().size());
		assertSame(Day.MONDAY, t.getDay().getDayOfWeek().getDay().get(0).getDayOfWeek());
		assertSame(Day.FRIDAY, t.getDay().getDayOfWeek().getDay().get(4).getDayOfWeek());
	}

	@Test
	public void dayConversions() {
		// Days map to the Calendar constants, compared as sets, and back again.
		Set<Integer> quartz = CronParser.emfDayToQuartzDay(new BasicEList<>(Arrays.asList(Day.MONDAY, Day.SUNDAY, Day.SATURDAY)));
		assertEquals(new HashSet<>(Arrays.asList(Calendar.MONDAY, Calendar.SUNDAY, Calendar.SATURDAY)), quartz);
		assertEquals(new HashSet<>(Arrays.asList(Day.MONDAY, Day.SUNDAY, Day.SATURDAY)), CronParser.quartzDaytoEmfDay(quartz));
		// getQuartzDay must invert getQuartzCronNumDay for every Day value.
		for (Day d : Day.VALUES) {
			assertSame(d, Day.getQuartzDay(d.getQuartzCronNumDay()));
		}
	}
}
