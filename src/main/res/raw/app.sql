create table data(大一上 text, 大一下 text, 大二上 text, 大二下 text);
insert into data values('高等数学', '模拟电子技术', '信号与系统', '通信原理');
insert into data values('电路分析', 'C语言程序设计', '数字电子技术', '移动通信技术');

create table news_title(title text, time text, content text);
insert into news_title values('新学期课程安排发布', '2026-09-01', '移动通信专业新学期各年级课程安排已发布，请同学们按课表观看课程视频并完成题库练习。');
insert into news_title values('通信原理题库更新', '2026-09-10', '通信原理课程题库已更新，新增数字基带传输与信道编码相关练习，欢迎同学们观看视频后作答。');
insert into news_title values('5G技术专题讲座通知', '2026-09-18', '本周五下午在学术报告厅举办5G移动通信技术专题讲座，欢迎移动通信专业同学参加。');

create table key(key text);
insert into key values('C');
insert into key values('B');
insert into key values('A');
insert into key values('C');
insert into key values('D');

create table pro("1" text, "2" text, "3" text, "4" text, "5" text);
insert into pro values('第五代移动通信系统简称为?', 'GSM系统主要采用的多址方式是?', '蜂窝网络划分小区的主要目的是?', '多径传播引起的信号起伏称为?', 'LTE下行链路采用的多址技术是?');
insert into pro values('A. 3G', 'A. FDMA', 'A. 频率复用', 'A. 路径损耗', 'A. TDMA');
insert into pro values('B. 4G', 'B. TDMA', 'B. 降低天线高度', 'B. 阴影衰落', 'B. CDMA');
insert into pro values('C. 5G', 'C. CDMA', 'C. 减少基站数量', 'C. 多径衰落', 'C. FDMA');
insert into pro values('D. Wi-Fi', 'D. OFDMA', 'D. 提高发射功率', 'D. 热噪声', 'D. OFDMA');

create table sub_index(s_time text, s_index text);
insert into sub_index values('函数与极限', '0');
insert into sub_index values('导数与微分', '1');
insert into sub_index values('积分及其应用', '2');
insert into sub_index values('电路基本定律', '0');
insert into sub_index values('正弦稳态电路', '1');
insert into sub_index values('半导体器件', '0');
insert into sub_index values('放大电路基础', '1');
insert into sub_index values('集成运算放大器', '2');
insert into sub_index values('数据类型与表达式', '0');
insert into sub_index values('程序控制结构', '1');
insert into sub_index values('连续时间信号', '0');
insert into sub_index values('傅里叶变换', '1');
insert into sub_index values('拉普拉斯变换', '2');
insert into sub_index values('逻辑代数基础', '0');
insert into sub_index values('组合逻辑电路', '1');
insert into sub_index values('模拟调制系统', '0');
insert into sub_index values('数字基带传输', '1');
insert into sub_index values('信道编码', '2');
insert into sub_index values('无线传播与信道', '0');
insert into sub_index values('蜂窝组网技术', '1');

create table myScore(科目 text, "0" text, "1" text, "2" text);
insert into myScore(科目) values('高等数学');
insert into myScore(科目) values('电路分析');
insert into myScore(科目) values('模拟电子技术');
insert into myScore(科目) values('C语言程序设计');
insert into myScore(科目) values('信号与系统');
insert into myScore(科目) values('数字电子技术');
insert into myScore(科目) values('通信原理');
insert into myScore(科目) values('移动通信技术');

create table state(count text, value text);
insert into state values('one', '0');
insert into state values('two', null);
insert into state values('three', null);
