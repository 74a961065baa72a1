
-- end of the timetable select
