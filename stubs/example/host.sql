create table cp (id bigint primary key, title varchar(100));
create table cpr (id bigint primary key, cp_id bigint references cp(id), ppid varchar(50));
insert into cp values (3, 'Lung study'), (7, 'Liver study');
insert into cpr values (1, 3, 'L-001'), (2, 3, 'L-002'), (3, 7, 'V-001');
